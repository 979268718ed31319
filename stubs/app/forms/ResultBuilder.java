// Stand-in for the consent SDK's response parser (compile-only).
package app.forms;

import app.parse.ResponseParser;

public final class ResultBuilder {
    public int startIndex;
    public int stepCount;
    public ResponseParser parser;
    public Object response;

    public ResultBuilder(int kind) {
    }

    public Result build() {
        return new Result();
    }

    public static final class Result {
        public int consentStatus;
        public int privacyRequirement;
        public Object formSource;
    }
}
