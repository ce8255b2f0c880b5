package com.welnotix.keyboard.keyboardtheme.remi.model

import android.graphics.Bitmap

// A photo the user cropped for the keyboard background, and whether it is the chosen one
class UserImage(var bitmap: Bitmap?, var isSelected: Boolean)
