/*
 * Keeps its own list of items: setList clears and refills it, then redraws every row. getData
 * returns that same list, so a later setList changes what an earlier getData result holds.
 */
package d8

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dalterex.app.databinding.ItemTireCarTypeBinding
import e8.TireCarTypeItem

/**
 * The vehicle types of the Spedal tire picker: getData() is the list, setList() replaces it,
 * setOnItemClickListener() sets the item click listener (adapter, view, position).
 */
class TireCarTypeAdapter : RecyclerView.Adapter<TireCarTypeAdapter.Holder>() {

    /**
     * The binding's root receives setText, so the item layout's root view is a text view.
     */
    class Holder(val binding: ItemTireCarTypeBinding) : RecyclerView.ViewHolder(binding.root)

    private val items = ArrayList<TireCarTypeItem>()
    private var onItemClick: ((TireCarTypeAdapter, View, Int) -> Unit)? = null

    fun getData(): List<TireCarTypeItem> = items

    fun setList(list: List<TireCarTypeItem>) {
        items.clear()
        items.addAll(list)
        // notifyDataSetChanged rebinds every row and gives no per-item animation.
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: (TireCarTypeAdapter, View, Int) -> Unit) {
        onItemClick = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(ItemTireCarTypeBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.binding.root.setText(items[position].nameResId)
        // bindingAdapterPosition is read at click time, so the index follows later moves; it is
        // RecyclerView.NO_POSITION (-1) if the holder is no longer bound.
        holder.binding.root.setOnClickListener { v ->
            onItemClick?.invoke(this, v, holder.bindingAdapterPosition)
        }
    }
}
