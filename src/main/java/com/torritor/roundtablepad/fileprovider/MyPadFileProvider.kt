/*
 * Empty FileProvider subclass that inherits all file-sharing behavior unchanged.
 */
package com.torritor.roundtablepad.fileprovider

import androidx.core.content.FileProvider

class MyPadFileProvider :FileProvider() {
}
