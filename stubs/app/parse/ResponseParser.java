// Stand-in for the consent SDK's response parser (compile-only).
package app.parse;

public final class ResponseParser {
}
