/*
 * Holds path and name constants, most built by prefixing MAINTAG; some add a slash between, others
 * append directly.
 */
package net.dalvobex.wortsuche.configs

object FileDirectories {
const val MAINTAG = "WordChallenge"
const val IMAGEDIR = "$MAINTAG"
const val NOTEPAD_DIRECTORY_PRINT = "$MAINTAG/.print/"
const val NOTEPAD_DIRECTORY = "$MAINTAG/"
const val AUDIO_PATH_NEW = MAINTAG+"Audio/"
const val CURRENCY_PATH = "NotePadCurrency"
const val NOTEPAD_PDF_DIR = "$MAINTAG/PDF/"
const val NOTES_ZIPDIR = MAINTAG+"ZipDir/"
}
