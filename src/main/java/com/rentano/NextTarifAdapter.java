/*
 * Shows NResult tariffs in RecyclerView rows inflated from list_service_price, filling four text
 * views per row. A tap on a row is passed to an OnNServiceClickListener together with the tapped
 * item and its position. The adapter keeps the list it is given, so getItemCount and binding both
 * read that same list.
 */
package com.rentano;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rentano.json.tarifs.NResult;

import java.util.List;

public class NextTarifAdapter extends RecyclerView.Adapter<NextTarifAdapter.ViewHolder> {

    private final LayoutInflater inflater;
    private List<NResult> nexttarifs;
    OnNServiceClickListener onNClickListener;

    /**
     * Stores the listener that every row's click handler calls.
     */
    NextTarifAdapter(Context context, List<NResult> nexttarifs, OnNServiceClickListener onNClickListener) {
        this.onNClickListener = onNClickListener;
        this.nexttarifs = nexttarifs;
        this.inflater = LayoutInflater.from(context);
    }

    NextTarifAdapter(Context context, List<NResult> nexttarifs) {
        this.nexttarifs = nexttarifs;
        this.inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.list_service_price, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The position indexes the list directly, so it must lie between 0 and size minus one, as
        // reported by getItemCount.
        NResult nexttarif = nexttarifs.get(position);
        holder.ServiceName.setText(nexttarif.getUserTitle());
        holder.Price.setText(nexttarif.getPrice());
        holder.Description.setText(nexttarif.getDescription());
        holder.Period.setText(nexttarif.getPeriod());
        // A new listener is attached on every bind because holders are reused for other rows. It
        // captures this bind's item and position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onNClickListener.onServiceClick(nexttarif, position);
            }
        });
    }
    /**
     * Callback for row taps. It receives the bound NResult and the position it had when the row
     * was bound.
     */
    public interface OnNServiceClickListener{
        void onServiceClick(NResult result, int position);
    }

    @Override
    public int getItemCount() {
        return nexttarifs.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * These views are looked up once per holder in the constructor, so binding does no
         * findViewById calls.
         */
        final TextView ServiceName, Price, Description, Period;

        ViewHolder(View view){
            super(view);
            ServiceName = view.findViewById(R.id.textViewServiceName);
            Price = view.findViewById(R.id.textViewPrice);
            Description= view.findViewById(R.id.textViewServiceDescription);
            Period= view.findViewById(R.id.textViewPeriod);
        }
    }
}
