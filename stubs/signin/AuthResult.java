// Stand-in for the result of a Google Play services sign-in (a sign-in service, not rebuilt here);
// ConnectionListener.onResult takes it, and no code reads anything from it.
package signin;

public final class AuthResult {
}
