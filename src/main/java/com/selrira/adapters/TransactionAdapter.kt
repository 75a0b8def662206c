package com.selrira.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.transaction.TransactionPair
import com.selrira.R
import com.selrira.databinding.TransactionItemBinding

class TransactionAdapter(
    val transactionPairList: List<TransactionPair>
) : RecyclerView.Adapter<TransactionViewHolder>() {
    override fun getItemCount(): Int {
        return transactionPairList.size
    }

    /**
     * trim() drops surrounding whitespace, so a title of "   " also counts as empty. The hide and
     * center step runs only for that case.
     */
    override fun onBindViewHolder(holder: TransactionViewHolder, position: Int) {
        holder.binding.transactionPairModel = transactionPairList[position]
        // Items without a title show only their content, centered.
        if (transactionPairList[position].title.trim()
                .toString() == ""
        ) {
            holder.binding.transactionItemTitle.visibility = View.GONE
            holder.binding.transactionItemContent.textAlignment =
                View.TEXT_ALIGNMENT_CENTER
        }
    }

    /**
     * attachToRoot is false because RecyclerView attaches the item view itself.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): TransactionViewHolder {
        val binding: TransactionItemBinding = DataBindingUtil.inflate(
            LayoutInflater.from(viewGroup.context),
            R.layout.recycler_transaction_item,
            viewGroup,
            false
        )
        return TransactionViewHolder(
            binding
        )
    }

}
