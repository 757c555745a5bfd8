import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

/**
 * A data store which loads from and saves to an RMS record store.
 */
public class PersistentStore extends StorageBase {
	/** Record store file name. */
	private String storeName;
	/** Whether store has been loaded. */
	private boolean loaded;
	
	public PersistentStore(String storeFile) {
		this.storeName = storeFile;
		this.loaded = false;
	}
	
	/**
	 * Loads the storage object.
	 */
	public final void load() {
		// Check if database has already been loaded
		if (!loaded) {
			try {
				// Without create, a missing store throws. The exception is caught and the data in
				// memory is left as it was.
				RecordStore rs = RecordStore.openRecordStore(storeName, false);
				byte[] input;
				try {
					// Load table record
					RecordEnumeration t = rs.enumerateRecords(null, null, true);
					int tableId = t.nextRecordId();
					input = rs.getRecord(tableId);
				} finally {
					rs.closeRecordStore();
				}
				deserialize(input);
			} catch (Exception e) {
				System.err.println("RMS load failed: " + e);
			}
			// Don't reload, even after a failed load
			loaded = true;
		}
	}

	/**
	 * Saves object to underlying store.
	 */
	public final void save() {
		try {
			byte[] bytes = serialize();
			RecordStore rs = RecordStore.openRecordStore(storeName, true);
			// The store holds one record: it is added when the store is empty and overwritten
			// after that.
			try {
				if (rs.getNumRecords() < 1) {
					rs.addRecord(bytes, 0, bytes.length);
				} else {
					// Overwrites the record with the highest id assigned so far.
					rs.setRecord(rs.getNextRecordID() - 1, bytes, 0, bytes.length);
				}
			} finally {
				rs.closeRecordStore();
			}
		} catch (Exception e) {
			// Failures are only logged, and the caller is not told.
			System.err.println("RMS save failed: " + e);
		}
	}
}
