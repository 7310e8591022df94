/*
 * Toggles selection of one grid image while limiting the combined size of
 * PhotoSelection.selectedItems and tempSelected to activity.maxCount. Below the limit a tap
 * selects or deselects and updates the count on the finish button. At or above it a tap can only
 * deselect, and tapping an unselected image posts message 0 to activity.maxHandler instead.
 */
package com.dalmevex.photo.activity;

import android.os.Message;
import android.view.View;

import com.dalmevex.art.R;
import com.dalmevex.photo.util.PhotoItem;
import com.dalmevex.photo.util.PhotoSelection;

final class ImageItemClickListener implements View.OnClickListener {

    final ImageGridAdapter adapter;

    private final int position;

    private final PhotoItem item;

    private final ImageGridViewHolder holder;

    ImageItemClickListener(ImageGridAdapter adapter, int position, PhotoItem item, ImageGridViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        String picpath = adapter.activity.images.get(position).imagePath;
        System.out.println("----picpath----" + picpath);
        // 已选数量小于最大选择数量时，切换该图片的选中状态
        if ((PhotoSelection.selectedItems.size() + PhotoSelection.tempSelected.size()) < adapter.activity.maxCount) {

            // The flag is flipped first and the branch below follows its new value. For example,
            // with maxCount 9, 3 selectedItems and 5 tempSelected, the total 8 is below the limit,
            // so this select makes it 9 and a later tap on another unselected image is refused.
            item.isSelected = !item.isSelected;
            // 设置相应的图片被选中.添加未选中的图片
            if (item.isSelected) {
                holder.selectedIcon.setVisibility(View.VISIBLE);
                adapter.activity.images.get(position).setSelected(true);
                PhotoSelection.tempSelected.add(adapter.activity.images.get(position));
                holder.selectedIcon.setImageResource(R.drawable.icon_data_select);
                holder.textView.setBackgroundResource(R.drawable.bgd_relatly_line);
                // The button label shows the combined total after the add.
                adapter.activity.finishButton.setText("完成" + "(" + (PhotoSelection.selectedItems.size() + PhotoSelection.tempSelected.size()) + ")");

            } else if (!item.isSelected) {// 移除未被选中的图片
                holder.selectedIcon.setVisibility(View.INVISIBLE);
                adapter.activity.images.get(position).setSelected(false);
                PhotoSelection.tempSelected.remove(adapter.activity.images.get(position));
                holder.textView.setBackgroundColor(0x0000);
                adapter.activity.finishButton.setText("完成" + "(" + (PhotoSelection.selectedItems.size() + PhotoSelection.tempSelected.size()) + ")");
            }

        } else if ((PhotoSelection.selectedItems.size()+PhotoSelection.tempSelected.size()) >= adapter.activity.maxCount) {// 判断数量已经超过限定数将图片颜色复原并提示
            // Deselecting is still allowed at the limit, which brings the total back below it.
            if (item.isSelected) {
                // Always sets false here, since this branch runs only when the flag was true.
                item.isSelected = item.isSelected ? false : true;
                holder.selectedIcon.setVisibility(View.INVISIBLE);
                adapter.activity.images.get(position).setSelected(false);
                PhotoSelection.tempSelected.remove(adapter.activity.images.get(position));
                holder.textView.setBackgroundColor(0x0000);
                adapter.activity.finishButton.setText("完成" + "(" + (PhotoSelection.selectedItems.size() + PhotoSelection.tempSelected.size()) + ")");
            } else {
                // MaxSelectHandler handles what 0 by showing the limit toast.
                Message.obtain(adapter.activity.maxHandler, 0).sendToTarget();
            }
        }

    }
}
