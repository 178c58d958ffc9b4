/*
 * Walks one directory level bottom-up. nextFile lists rootFile on its first call, returns each
 * child in listing order, then rootFile itself, then null. It does not descend into the children,
 * so a directory holding a and b yields a, b, the directory, then null.
 */
package filewalk

import java.io.File

class BottomUpFileIterator(val walk: FileTreeWalker, root: File) : FileWalkIterator(root) {

    var rootVisited = false
    var children: Array<File>? = null
    var childIndex = 0
    var failed = false

    // Returns the children first and the directory itself last, then null
    override fun nextFile(): File? {
        if (!failed && children == null) {
            children = rootFile.listFiles()
            // listFiles gives null for a plain file or an unreadable directory. failed then stops
            // any further listing, so only rootFile is returned, then null.
            if (children == null) {
                failed = true
            }
        }

        val currentChildren = children
        if (currentChildren != null && childIndex < currentChildren.size) {
            return currentChildren[childIndex++]
        }

        if (!rootVisited) {
            rootVisited = true
            return rootFile
        }
        return null
    }
}
