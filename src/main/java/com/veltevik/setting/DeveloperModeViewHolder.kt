/*
 * Binds developer-mode list rows to their views. Each sealed subclass pairs one row data type with
 * its view binding, and bind fills in the text, with the web-view row also wiring its open button
 * to the row's callback.
 */
package com.veltevik.setting

import android.view.View

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import com.veltevik.databinding.DeveloperModeItemHeaderBinding
import com.veltevik.databinding.DeveloperModeItemTextBinding
import com.veltevik.databinding.DeveloperModeItemWebViewBinding
import com.veltevik.setting.data.DeveloperModeData
import com.veltevik.setting.data.DeveloperModeData.Header
import com.veltevik.setting.data.DeveloperModeData.Text
import com.veltevik.setting.data.DeveloperModeData.WebView

/**
 * 개발자 모드 리스트 내 해당되는 아이템을 정의하는 viewHolder
 * */
sealed class DeveloperModeViewHolder<DATA : DeveloperModeData>(binding: ViewBinding) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Does nothing by default; each subclass overrides it for its own data type.
     */
    open fun bind(data: DATA) {}

    /**
     * 구분을 위해 타이틀 역할을 하는 헤더
     * */
    data class HeaderViewHolder(val binding: DeveloperModeItemHeaderBinding) : DeveloperModeViewHolder<Header>(binding) {
        override fun bind(data: Header) {
            binding.textView.setText(data.title)
        }
    }

    /**
     * 텍스트 자체가 하나의 아이템을 가지는 것
     * */
    data class TextViewHolder(val binding: DeveloperModeItemTextBinding) : DeveloperModeViewHolder<Text>(binding) {
        override fun bind(data: Text) {
            binding.textView.setText(data.title)
        }
    }

    data class WebViewHolder(val binding: DeveloperModeItemWebViewBinding) : DeveloperModeViewHolder<WebView>(binding) {
        /**
         * Passes the URL field's current text rather than data.url, so anything the user typed
         * after binding is what reaches data.onClick.
         */
        private fun onOpenClicked(data: WebView, holder: WebViewHolder, view: View) {
            data.onClick.invoke(holder.binding.url.text.toString())
        }

        override fun bind(data: WebView) {
            binding.url.setText(data.url)
            // Replaces any listener from an earlier bind, so a recycled holder only calls the
            // newest row's callback.
            binding.open.setOnClickListener { view -> onOpenClicked(data, this, view) }
        }
    }

}
