/*
 * Binds server messages to RecyclerView rows inflated from list_message, with each row showing one
 * message's text and its short timestamp.
 */
package com.rentano;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rentano.json.MResult;

import java.util.List;

public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.ViewHolder> {

    private final LayoutInflater inflater;
    /**
     * Stored as given, without a copy; the item count and rows always reflect this exact list
     * object.
     */
    private final List<MResult> messages;
    MessageAdapter(Context context, List<MResult> messages) {
        this.messages = messages;
        this.inflater = LayoutInflater.from(context);
    }
    @Override
    public MessageAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.list_message, parent, false);
        return new MessageAdapter.ViewHolder(view);
    }
    @Override
    public void onBindViewHolder(MessageAdapter.ViewHolder holder, int position) {
        // Position indexes straight into the list, so it must stay within getItemCount, which
        // RecyclerView ensures.
        MResult message = messages.get(position);
        holder.message.setText(message.getMessage());
        holder.data_time.setText(message.getShortTime());
    }
    @Override
    public int getItemCount() {
        return messages.size();
    }

    /**
     * Holds a row's date and message text views, looked up once when the row is created so binding
     * only sets text.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder{

        final TextView data_time, message;
        ViewHolder(View view){
            super(view);
            data_time = view.findViewById(R.id.textViewDate);
            message = view.findViewById(R.id.textViewMessage);
        }
    }
}
