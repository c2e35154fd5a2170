package scopes

/** The OAuth scopes given, as the list that GoogleAccountCredential takes. */
fun scopeList(vararg scopes: String): List<String> = scopes.toList()
