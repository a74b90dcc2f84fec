/*
 * Shows the album dialog's clear button while the watched text has non-blank content, and hides it
 * (GONE, taking no space) when the text is null, empty or only whitespace.
 */
package app.dialog

import android.text.Editable
import android.text.TextWatcher
import android.view.View

class AlbumNameTextWatcher(
  val dialog: CreateAlbumDialog,
) : TextWatcher {

  override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    // Nothing to do
  }

  override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    // Nothing to do
  }

  override fun afterTextChanged(s: Editable?) {
    if (s.isNullOrBlank()) dialog.binding.clearButton.visibility = View.GONE
    else dialog.binding.clearButton.visibility = View.VISIBLE
  }
}
