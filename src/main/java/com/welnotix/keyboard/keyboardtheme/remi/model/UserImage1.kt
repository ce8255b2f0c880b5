package com.welnotix.keyboard.keyboardtheme.remi.model

import android.graphics.Bitmap

// A photo the user cropped for the keyboard background, and whether it is the chosen one
class UserImage1(var bitmap: Bitmap?, var isSelected: Boolean)
