package app.oaid;

class ExpiringValue {
	String key;
	String value;
	int version;
	long expiresAt;
	ExpiringValue(String key) {
		this.key = key;
	}

	void setExpiresAt(long expiresAt) {
		this.expiresAt = expiresAt;
	}

	void setValue(String value) {
		this.value = value;
	}

	void setVersion(int version) {
		this.version = version;
	}

	/**
	 * Zero is always earlier than the current time, so isExpired() returns false from here on.
	 */
	void expire() {
		this.expiresAt = 0;
	}

	// true while the expiry time still lies in the future
	boolean isExpired() {
		return expiresAt > System.currentTimeMillis();
	}

}
