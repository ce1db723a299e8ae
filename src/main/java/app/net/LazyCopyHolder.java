package app.net;

public final class LazyCopyHolder {

	public CellRecord data;
	public boolean shared;

	public LazyCopyHolder(CellRecord value) {
		this.data = value;
		// Starts shared, so the first getData call makes the copy.
		this.shared = true;
	}

	// Copies the shared record on first access so later changes stay private to this holder.
	public final CellRecord getData() {
		if (this.shared) {
			this.shared = false;
			return this.data = new CellRecord(this.data);
		}
		return this.data;
	}
}
