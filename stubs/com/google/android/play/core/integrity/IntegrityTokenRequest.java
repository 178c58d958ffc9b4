/*
 * Stand-in for Play Integrity's IntegrityTokenRequest (com.google.android.play:integrity): the
 * nonce a token is requested for, made through builder().
 */
package com.google.android.play.core.integrity;

/**
 * Holds only a nonce; the library's request also takes an optional cloud project number, which
 * this stub lacks.
 */
public abstract class IntegrityTokenRequest {

    public abstract String nonce();

    public static Builder builder() {
        return new Builder() {
            private String nonce;

            @Override
            public Builder setNonce(String nonce) {
                this.nonce = nonce;
                return this;
            }

            @Override
            public IntegrityTokenRequest build() {
                if (nonce == null) {
                    throw new NullPointerException("Null nonce");
                }
                final String value = nonce;
                return new IntegrityTokenRequest() {
                    @Override
                    public String nonce() {
                        return value;
                    }
                };
            }
        };
    }

    public abstract static class Builder {
        public abstract Builder setNonce(String nonce);

        public abstract IntegrityTokenRequest build();
    }
}
