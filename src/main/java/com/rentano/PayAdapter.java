/*
 * Lists Pay records in RecyclerView rows inflated from list_item. Each row shows the comment, the
 * date, the amount with a rubles suffix, and a category label next to a wallet icon. A category
 * equal to exactly "100" gets the red icon and the category_100 text. Every other value gets the
 * green icon and the category_2 text.
 */
package com.rentano;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rentano.json.Pay;

import java.util.List;

public class PayAdapter extends RecyclerView.Adapter<PayAdapter.ViewHolder> {

    private final LayoutInflater inflater;
    private final List<Pay> pays;

    PayAdapter(Context context, List<Pay> pays) {
        this.pays = pays;
        this.inflater = LayoutInflater.from(context);
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.list_item, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint({"SetTextI18n", "ResourceType"})
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Pay pay = pays.get(position);
        holder.comment.setText(pay.getComment());
        holder.data_time.setText(pay.getDate());
        // A fixed suffix is appended to the amount, so a cash value of 500 shows as "500 руб.".
        holder.cash.setText(pay.getCash() + " руб.");
        // The comparison is an exact string match, so "100 " or "0100" take the green branch. The
        // category must not be null because equals is called on it.
        if(pay.getCategory().equals("100")) {
            holder.wallet_img.setImageResource(R.drawable.wallet_red);
            holder.category.setText(R.string.category_100);
        }
        else {
            holder.wallet_img.setImageResource(R.drawable.wallet_green);
            holder.category.setText(R.string.category_2);
        }
    }
    @Override
    public int getItemCount() {
        return pays.size();
    }

    /**
     * Holds the row's views. The ids end_time and next_service are reused for the comment and the
     * date.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView wallet_img;
        final TextView comment, data_time, cash, category;

        ViewHolder(View view){
            super(view);
            wallet_img = view.findViewById(R.id.wallet_img);
            category= view.findViewById(R.id.service);
            comment = view.findViewById(R.id.end_time);
            data_time = view.findViewById(R.id.next_service);
            cash = view.findViewById(R.id.cash);
        }
    }
}
