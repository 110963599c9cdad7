/*
 * Lists directory entries matching a glob, closing the stream afterwards.
 */
package files

import java.io.IOException
import java.nio.file.Files
import java.nio.file.Path

@Throws(IOException::class)
fun Path.listMatching(glob: String = "*"): List<Path> {
    return Files.newDirectoryStream(this, glob).use { it.toList() }
}
