/*
 * Opens the image viewer at index 0 with a one-item sublist holding only the first picture. The
 * list must have at least one entry, or subList throws.
 */
package com.dalmevex.art.business.home;

import android.view.View;

import com.dalmevex.art.navigation.IntentHelper;

import java.util.List;

class PictureClickListener implements View.OnClickListener {

        final  MallDetailFragment owner;
        private final List pictures;

        PictureClickListener(MallDetailFragment owner, List pictures) {
            this.owner = owner;
            this.pictures = pictures;
        }

        @Override
        public void onClick(View v) {
            IntentHelper.openAuctionImages(owner.activity, pictures.subList(0, 1), 0);

        }
    }
