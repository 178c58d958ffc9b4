/*
 * Walks one directory level top-down. nextFile returns rootFile first, lists it on the second
 * call, then returns each child in listing order, then null. It does not descend into the
 * children, so a directory holding a and b yields the directory, a, b, then null.
 */
package filewalk

import java.io.File

class TopDownFileIterator(val walk: FileTreeWalker, root: File) : FileWalkIterator(root) {

    var rootVisited = false
    var children: Array<File>? = null
    var childIndex = 0

    // Returns the directory itself first and then its children, then null
    override fun nextFile(): File? {
        if (!rootVisited) {
            rootVisited = true
            return rootFile
        }

        val currentChildren = children
        if (currentChildren != null && childIndex >= currentChildren.size) {
            return null
        }

        if (currentChildren == null) {
            children = rootFile.listFiles()
            val listedChildren = children
            // A plain file, an unreadable directory or an empty one ends the walk right after
            // rootFile.
            if (listedChildren == null || listedChildren.isEmpty()) {
                return null
            }
        }

        return children!![childIndex++]
    }
}
