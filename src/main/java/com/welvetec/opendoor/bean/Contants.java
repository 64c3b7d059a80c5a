package com.welvetec.opendoor.bean;

public final class Contants {
    private Contants() {
    }

    /**
     * Generation of a door device. V1 doors advertise "QD_" + MAC in plain text, V2 doors "QD" +
     * the MAC in Base64 and can read and write cards.
     */
    public enum DeviceEdition {
        V1(false),
        V2(true);

        private final boolean supportWriteCard;

        DeviceEdition(boolean supportWriteCard) {
            this.supportWriteCard = supportWriteCard;
        }

        public boolean isSupportWrtieCard() {
            return supportWriteCard;
        }

        /**
         * The edition of a firmware version string such as "V2.1.3" or "2.1": its major number.
         * Null when the string carries no known major number.
         */
        public static DeviceEdition getEdition(String version) {
            if (version == null) {
                return null;
            }
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("^[vV]?(\\d+)").matcher(version.trim());
            if (!m.find()) {
                return null;
            }
            int major = Integer.parseInt(m.group(1));
            for (DeviceEdition e : values()) {
                if (e.ordinal() + 1 == major) {
                    return e;
                }
            }
            return null;
        }
    }
}
