package com.selrira.adapters

import androidx.recyclerview.widget.RecyclerView
import com.selrira.databinding.TransactionItemBinding

/**
 * This holder only keeps the binding. Transaction rows get no listeners.
 */
class TransactionViewHolder(val binding: TransactionItemBinding) : RecyclerView.ViewHolder(binding.root)
