package ir.tapsell.sdk.sentry.model.stacktrace;

import com.google.gson.annotations.SerializedName;

/** One stack frame. */
public final class StackFrameModel {

    @SerializedName("filename")
    private String filename;
    @SerializedName("function")
    private String function;
    @SerializedName("lineno")
    private int lineno;
    @SerializedName("module")
    private String module;
    /**
     * Primitive: false unless setInApp(true) is called.
     */
    @SerializedName("in_app")
    private boolean inApp;

    public static final class Builder {

        /**
         * A new model for each Builder, which build returns without copying.
         */
        private final StackFrameModel model = new StackFrameModel();

        public Builder setFilename(String filename) {
            model.filename = filename;
            return this;
        }

        public Builder setFunction(String function) {
            model.function = function;
            return this;
        }

        public Builder setLineno(int lineno) {
            model.lineno = lineno;
            return this;
        }

        public Builder setModule(String module) {
            model.module = module;
            return this;
        }

        public Builder setInApp(boolean inApp) {
            model.inApp = inApp;
            return this;
        }

        public StackFrameModel build() {
            return model;
        }
    }
}
