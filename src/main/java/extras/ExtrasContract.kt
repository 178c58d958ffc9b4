package extras

class ExtrasContract (initialExtras: RetailerAdapter) : RetailerAdapter() {

    // Starts out with a copy of the given extras
    init {
        // Keys already present are overwritten, and the values themselves are shared rather than
        // cloned.
        map.putAll(initialExtras.map)
    }

}
