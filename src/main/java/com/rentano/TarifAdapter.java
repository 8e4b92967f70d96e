/*
 * Binds each Service to a list_service row showing its title and end time, and gives each row a
 * click handler that calls the listener passed in. RecyclerView calls onCreateViewHolder to
 * inflate rows, onBindViewHolder to fill them and getItemCount to learn how many exist.
 */
package com.rentano;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rentano.json.Service;

import java.util.List;

/**
 * Shows one row per current Service from list_service and reports row taps to the listener.
 */
public class TarifAdapter extends RecyclerView.Adapter<TarifAdapter.ViewHolder> {

    private final LayoutInflater inflater;
    /**
     * Held by reference, not copied; a later change to this list shows only after the adapter is
     * notified.
     */
    private final List<Service> tarifs;
    OnServiceClickListener onClickListener;

    TarifAdapter(Context context, List<Service> tarifs, OnServiceClickListener onClickListener) {
        this.onClickListener = onClickListener;
        this.tarifs = tarifs;
        this.inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = inflater.inflate(R.layout.list_service, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Service tarif = tarifs.get(position);
        holder.Title.setText(tarif.getTitle());
        holder.EndTime.setText(tarif.getHumanEndTime());
        // The handler is replaced on every bind, so a reused row reports the Service and position
        // it was last bound to; the listener is called without a null check and must be set.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickListener.onServiceClick(tarif, position);
            }
        });
    }
    public interface OnServiceClickListener{
        void onServiceClick(Service tarif, int position);
    }

    @Override
    public int getItemCount() {
        return tarifs.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView Title, EndTime;

        ViewHolder(View view){
            super(view);
            Title = view.findViewById(R.id.textViewServiceTitle);
            EndTime = view.findViewById(R.id.textViewEndTime);
        }
    }
}
