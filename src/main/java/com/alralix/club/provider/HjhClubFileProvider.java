/*
 * Empty subclass of the AndroidX FileProvider that adds no behaviour of its own.
 */
package com.alralix.club.provider;

import androidx.core.content.FileProvider;

public class HjhClubFileProvider extends FileProvider {
}
