// Stand-in for the vivo ad SDK's unified ad parameters: the position id.
package com.vivo.mobilead.unified.base;

public class AdParams {
    private final String posId;

    private AdParams(String posId) {
        this.posId = posId;
    }

    public String getPosId() {
        return posId;
    }

    public static class Builder {
        private final String posId;

        public Builder(String posId) {
            this.posId = posId;
        }

        public AdParams build() {
            return new AdParams(posId);
        }
    }
}
