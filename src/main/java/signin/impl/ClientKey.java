/*
 * Empty marker type; the SignInOptions constructor takes one as its last argument.
 */
package signin.impl;

public final class ClientKey {}
