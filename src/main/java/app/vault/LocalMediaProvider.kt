package app.vault

/** The gallery scanner under the name the vault files use. */
typealias LocalMediaProvider = MediaAlbumScanner

/** A listener of the gallery scan. */
typealias LocalMediaListener = MediaAlbumScanner.ScanCallback

/** The vault store under the name the application uses (refresh = loadAll). */
typealias MediaRepository = VaultProvider
