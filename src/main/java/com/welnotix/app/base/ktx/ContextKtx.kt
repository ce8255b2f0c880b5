/*
 * Extension functions on Context and Fragment that show toasts, launch other activities through
 * implicit intents, copy text to the clipboard and build FileProvider content URIs. Most launchers
 * wrap their work in runCatching and return a Result, so a failed startActivity or lookup reaches
 * the caller as a failure rather than a crash. The page helpers first try an installed app and
 * fall back to openWebBrowser when that attempt throws. Fragment toasts resolve their text, then
 * delegate to the Context versions, which post to the main looper.
 */
package com.welnotix.app.base.ktx

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.core.net.toUri
import androidx.fragment.app.Fragment
import java.io.File

/**
 * Display the Toast notification on the main thread, optional display time
 **/
fun Context.showToast(message: String, time: Int = Toast.LENGTH_SHORT) {
    // Posting to a Handler on mainLooper lets any thread show the toast; it appears on a later
    // main-loop pass even when called from the main thread.
    Handler(mainLooper).post {
        Toast.makeText(this, message, time).show()
    }
}

/**
 * The resource id is resolved on the caller's thread before the String overload posts.
 */
fun Context.showToast(message: Int, time: Int = Toast.LENGTH_SHORT) {
    showToast(
        getString(message), time
    )
}

fun Fragment.showToast(message: Int, time: Int = Toast.LENGTH_SHORT) {
    // requireContext throws when the fragment is not attached, so call only while attached.
    requireContext().showToast(getString(message), time)
}

fun Fragment.showToast(message: String, time: Int = Toast.LENGTH_SHORT) {
    requireContext().showToast(message, time)
}

fun Context.openWebBrowser(url: String): Result<Unit> = kotlin.runCatching {
    // getOrThrow re-raises a failure from actionView, such as no activity for the URI, so this
    // Result reports it.
    actionView(url.toUri()).getOrThrow()
}

// open store page of an app
fun Context.openOtherApps(storeLink: String, appId: String) =
    kotlin.runCatching {
        val foundUri = storeLink.toUri()
            .buildUpon()
            .appendQueryParameter("id", appId)
            .build() ?: throw IllegalArgumentException("Invalid store link")
        actionView(foundUri).getOrThrow()
    }

fun Context.openRateApp(packageName: String) = kotlin.runCatching {
    intentOpenRateApp(packageName).mapResult {
        runCatching { startActivity(it) }
    }
}

/**
 * Reports a startActivity failure as a Result value instead of throwing.
 */
private fun Context.actionView(uri: Uri) = kotlin.runCatching {
    startActivity(Intent(Intent.ACTION_VIEW, uri))
}

// Open Facebook page, falls back to the browser
fun Context.openFacebook(faceId: String) = kotlin.runCatching {
    kotlin.runCatching {
        // getApplicationInfo throws when the package is absent, and a disabled app throws here
        // too; both send control to the browser fallback.
        packageManager.getApplicationInfo("com.facebook.katana", 0).apply {
            if (!enabled) throw IllegalArgumentException("Facebook app is not installed")
        }
        actionView("fb://page/${faceId}".toUri())
    }.getOrElse {
        openWebBrowser("https://www.facebook.com/${faceId}")
    }
}

// Share the app link as plain text
fun Context.shareThisApp(
    message: String = "",
    appLink: String
): Result<Unit> = kotlin.runCatching {
    Intent().apply {
        action = Intent.ACTION_SEND
        // Examples with link L: "Get it: %s" gives "Get it: L", "Hi" gives "Hi\nL", a blank
        // message gives just L; a malformed format throws and becomes a failure.
        val textShare: String = if (message.contains("%s")) {
            String.format(message, appLink)
        } else {
            if (message.isNotBlank()) {
                "$message\n$appLink"
            } else {
                appLink
            }
        }
        putExtra(Intent.EXTRA_TEXT, textShare)
        type = "text/plain"
    }.also {
        startActivity(it)
    }
}

/**
 * Builds the intent without launching it: the market URI if some activity resolves it, otherwise
 * the HTTP store page.
 */
fun Context.intentOpenRateApp(packageName: String) = kotlin.runCatching {
    val rateIntent = Intent(
        Intent.ACTION_VIEW,
        "market://details?id=$packageName".toUri()
    ).run {
        if (resolveActivity(packageManager) != null) this
        else null
    } ?: Intent(
        Intent.ACTION_VIEW,
        "http://play.google.com/store/apps/details?id=$packageName".toUri()
    )
    rateIntent
}

fun Context.openInstagram(ins: String) = kotlin.runCatching {
    // getLaunchIntentForPackage returns null when the package is missing or has no launcher
    // activity; that throw fails the whole call with no browser fallback.
    val instagramIntent =
        packageManager.getLaunchIntentForPackage("com.instagram.android") ?: throw IllegalArgumentException(
            "Instagram app is not installed"
        )
    kotlin.runCatching {
        instagramIntent.run {
            // The launch intent stays targeted at that package, with its action and data replaced
            // by a profile view.
            action = Intent.ACTION_VIEW
            // https://www.instagram.com/_u/username
            data = "https://instagram.com/_u/$ins".toUri()
            startActivity(this)
        }
    }.getOrElse {
        openWebBrowser("https://instagram.com/$ins")
    }

}

// open email
fun Context.sendEmail(
    intentTitle: String = "Send email...",
    email: String,
    title: String,
    content: String
) = kotlin.runCatching {
    // ACTION_SENDTO with a mailto URI limits matches to mail handlers; Uri.encode escapes spaces
    // and ampersands so subject and body stay intact.
    startActivity(
        Intent.createChooser(
            Intent(Intent.ACTION_SENDTO, "mailto:$email?subject=${Uri.encode(title)}&body=${Uri.encode(content)}".toUri()),
            intentTitle
        )
    )
}

fun Context.copyText(content: String, label: String = "Text") = kotlin.runCatching {
    (getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).also { clipboard ->
        clipboard.setPrimaryClip(
            ClipData.newPlainText(
                label, content
            )
        )
    }
    // On success the Result holds 1.
    1
}

fun Context.createNewFileUri(
    path: String,
    fileName: String = "${System.currentTimeMillis()}.png"
) =
    kotlin.runCatching {
        // The local filesDir shadows the Context property; the directory and its parents are
        // created under internal storage when missing.
        var filesDir: File = File(filesDir, path)
        if (!filesDir.exists()) {
            filesDir.mkdirs()
        }
        // Only a File object is built; nothing is written to disk.
        filesDir = File(filesDir, fileName)
        // FileProvider throws IllegalArgumentException when this authority or the file's path is
        // not configured for it, returned here as a failure.
        val authority = applicationContext.packageName + ".provider"
        FileProvider.getUriForFile(this, authority, filesDir)
            ?: throw IllegalArgumentException("File not found")

    }
