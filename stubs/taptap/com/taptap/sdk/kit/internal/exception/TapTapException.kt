// Stand-in for the TapTap SDK (com.taptap.sdk.kit.internal.exception), which no registry serves.
package com.taptap.sdk.kit.internal.exception

class TapTapException(message: String) : Exception(message)
