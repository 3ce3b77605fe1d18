/*
 * Collects directory entries matching a glob, closing the stream before returning.
 */
package unnamed

import java.nio.file.Files
import java.nio.file.Path

@SinceKotlin("1.5")
public fun Path.listDirectory(glob: String = "*"): List<Path> = Files.newDirectoryStream(this, glob).use { it.toList() }
