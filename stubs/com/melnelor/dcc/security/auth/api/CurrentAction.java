// Stand-in for the maker's sign-in module, which is not rebuilt here: the acting user's action,
// passed through by callers.
package com.melnelor.dcc.security.auth.api;

public class CurrentAction {
}
