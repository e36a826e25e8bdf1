/*
 * Supplies the encryption-type rows for DialogInput's drop-down, reading the type list, the
 * selection and the open state straight from the dialog. Each row's holder records its position,
 * and every row's click goes to the dialog's onClick.
 */
package com.mivavik.wifi.ui.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.arcapps.i.R;

class EncryptionAdapter extends BaseAdapter {
    final DialogInput dialog;
    private LayoutInflater inflater;

    public EncryptionAdapter(DialogInput dialog, Context context) {
        this.dialog = dialog;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // Reports no rows while popupShown is false; otherwise there is one row per encryption
        // type.
        return !this.dialog.popupShown?0: this.dialog.encryptionTypes.size();
    }

    @Override
    public Object getItem(int position) {
        // Rows are identified only by the position carried in the ItemHolder, so the item and id
        // lookups return placeholders.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0L;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemHolder itemHolder;
        // Row views are recycled: the holder is created once per view and is read back from the
        // view's tag afterwards.
        if(convertView == null) {
            convertView = this.inflater.inflate(R.layout.spinner_list_item, parent, false);
            itemHolder = new ItemHolder (this.dialog);
            itemHolder.text = (TextView)convertView.findViewById(R.id.spinner_text);
            itemHolder.checkIcon = (ImageView)convertView.findViewById(R.id.spinner_choose_icon);
            itemHolder.divider = convertView.findViewById(R.id.spinner_list_item_divider);
            convertView.setTag(itemHolder);
        } else {
            itemHolder = (ItemHolder)convertView.getTag();
        }

        // Set on every bind so that a recycled view reports the row it now shows.
        itemHolder.position = position;
        convertView.setOnClickListener(this.dialog);
        itemHolder.text.setText((CharSequence)this.dialog.encryptionTypes.get(position));
        if(this.dialog.selectedIndex == position) {
            // The value 0 is View.VISIBLE; the check mark appears only on the selected row.
            itemHolder.checkIcon.setVisibility(0);
        } else {
            itemHolder.checkIcon.setVisibility(View.GONE);
        }

        if(position == this.dialog.encryptionTypes.size() - 1) {
            itemHolder.divider.setVisibility(View.GONE);
        } else {
            itemHolder.divider.setVisibility(View.VISIBLE);
        }

        return convertView;
    }
}
