/*
 * Shows a promotion's landing intro as a vertical nested list. setData reads the item's data as a
 * list, keeps only its intro landing entries in the inner adapter's own list and refreshes it. The
 * adapter then binds each entry's text and icon, and its badge image when the entry has one.
 */
package com.veltevik.plan.holder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.veltevik.adapter.common.HolderCreator;
import com.veltevik.adapter.common.dataset.Item;
import com.veltevik.adapter.common.holderset.ItemViewHolder;
import com.veltevik.databinding.PlanItgLandingIntroBinding;
import com.veltevik.databinding.PlanItgLandingIntroItemBinding;
import com.veltevik.plan.data.PlanItgInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * A promotion's landing intro: its lines, each with an icon and an optional badge.
 */
public class TodayPlanItgIntroLandingHolder extends ItemViewHolder {

    /**
     * One adapter per holder, created once; its list is refilled on each bind.
     */
    private final IntroAdapter adapter = new IntroAdapter();

    public TodayPlanItgIntroLandingHolder(PlanItgLandingIntroBinding binding) {
        super(binding.getRoot());
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void setData(Item item) {
        // Data that is not a list leaves the entries of the previous bind shown.
        if (!(item.data instanceof List)) {
            return;
        }
        // Cleared first so a recycled holder does not keep the lines of the last promotion it
        // showed.
        adapter.items.clear();
        for (Object entry : (List<?>) item.data) {
            // Entries of other types in the list are skipped.
            if (entry instanceof PlanItgInfo.IntroLandingItem) {
                adapter.items.add((PlanItgInfo.IntroLandingItem) entry);
            }
        }
        adapter.notifyDataSetChanged();
    }

    private static class IntroAdapter extends RecyclerView.Adapter<IntroViewHolder> {
        final List<PlanItgInfo.IntroLandingItem> items = new ArrayList<>();

        @Override
        public int getItemCount() {
            return items.size();
        }

        @NonNull
        @Override
        public IntroViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new IntroViewHolder(PlanItgLandingIntroItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull IntroViewHolder holder, int position) {
            PlanItgInfo.IntroLandingItem entry = items.get(position);
            holder.binding.text.setText(entry.text);
            Glide.with(holder.itemView).load(entry.iconImageUrl).into(holder.binding.icon);
            // The badge is hidden for a null or empty URL, and an image is loaded into it only
            // otherwise.
            holder.binding.badge.setVisibility(TextUtils.isEmpty(entry.badgeImageUrl) ? View.GONE : View.VISIBLE);
            if (!TextUtils.isEmpty(entry.badgeImageUrl)) {
                Glide.with(holder.itemView).load(entry.badgeImageUrl).into(holder.binding.badge);
            }
        }
    }

    private static class IntroViewHolder extends RecyclerView.ViewHolder {
        final PlanItgLandingIntroItemBinding binding;

        IntroViewHolder(PlanItgLandingIntroItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public static class Creator implements HolderCreator {
        @Override
        public ItemViewHolder newInstance(LayoutInflater inflater, ViewGroup parent) {
            return new TodayPlanItgIntroLandingHolder(PlanItgLandingIntroBinding.inflate(inflater, parent, false));
        }
    }
}
