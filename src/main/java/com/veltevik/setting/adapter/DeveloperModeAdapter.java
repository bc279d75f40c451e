package com.veltevik.setting.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.veltevik.databinding.DeveloperModeItemHeaderBinding;
import com.veltevik.databinding.DeveloperModeItemTextBinding;
import com.veltevik.databinding.DeveloperModeItemWebViewBinding;
import com.veltevik.setting.DeveloperModeViewHolder;
import com.veltevik.setting.data.DeveloperModeData;

import java.util.List;

/**
 * 개발자 모드 리스트: 헤더, 텍스트, 웹뷰 테스트 아이템
 */
public class DeveloperModeAdapter extends RecyclerView.Adapter<DeveloperModeViewHolder> {

    private final List<? extends DeveloperModeData> items;

    public DeveloperModeAdapter(List<? extends DeveloperModeData> items) {
        this.items = items;
    }

    @Override
    public int getItemViewType(int position) {
        DeveloperModeData data = items.get(position);
        if (data instanceof DeveloperModeData.Header) return 0;
        if (data instanceof DeveloperModeData.Text) return 1;
        return 2;
    }

    @NonNull
    @Override
    public DeveloperModeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == 0) return new DeveloperModeViewHolder.HeaderViewHolder(DeveloperModeItemHeaderBinding.inflate(inflater, parent, false));
        if (viewType == 1) return new DeveloperModeViewHolder.TextViewHolder(DeveloperModeItemTextBinding.inflate(inflater, parent, false));
        return new DeveloperModeViewHolder.WebViewHolder(DeveloperModeItemWebViewBinding.inflate(inflater, parent, false));
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull DeveloperModeViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
