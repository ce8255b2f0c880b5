/*
 * Handles taps and deletions in the user-image list held in CustomActivity's companion. A tap
 * makes that image's bitmap the keyboard background and records its index in currentUserImage. A
 * delete keeps that index in step with the shrinking list, and falls back to a plain colour
 * background when the selected image or the last image is removed.
 */
package com.welnotix.keyboard.keyboardtheme.remi.view.activity

import android.view.View

import com.welnotix.keyboard.keyboardtheme.R
import com.welnotix.keyboard.keyboardtheme.remi.adapter.ImageUserAdapter
import com.welnotix.keyboard.keyboardtheme.remi.view.activity.CustomActivity.Companion.listUserImage

class UserImageItemListener(private val activity: CustomActivity) :
    ImageUserAdapter.ItemClickListener {
    override fun onClick(view: View?, position: Int) {
        with(activity) {
            adapterColorBackgroundSuggest.setItemSelected(-1)
            imageAppAdapter.setItemSelected(-1)
            for (i in listUserImage.indices) {
                listUserImage[i].isSelected = false
            }
            listUserImage[position].isSelected = true
            currentUserImage = position
            binding.layoutKeyboard.setImgBackground(listUserImage[position].bitmap)
            currentBgBitmap = listUserImage[position].bitmap
            put2temp("typeBackground", "bitmap")
            adapterUserImg.notifyDataSetChanged()
        }
    }

    override fun onDelete(view: View?, position: Int) {
        with(activity) {
            adapterUserImg.delete(position)
            tempSize--
            if (position == currentUserImage) {
                binding.layoutKeyboard.setImgBackgroundColor("#EFF1EF")
                put2temp("mColorBackground", "#EFF1EF")
                put2temp("typeBackground", "color")
                currentUserImage = -1
            }
            // Keeps the index on the same image: with current 3, deleting 1 makes it 2.
            if (position < currentUserImage) currentUserImage--
            if (listUserImage.isEmpty()) {
                findViewById<View>(R.id.layout_user_img).visibility = View.GONE
                findViewById<View>(R.id.btn_choose_user_img).visibility = View.VISIBLE
                binding.layoutKeyboard.setImgBackgroundColor("#EFF1EF")
                put2temp("mColorBackground", "#EFF1EF")
                put2temp("typeBackground", "color")
            }
        }
    }
}
