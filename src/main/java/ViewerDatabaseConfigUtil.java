import com.velnevel.FamilieJournal.library.operation.FolioArchive;
import com.velnevel.FamilieJournal.library.operation.FolioDownload;
import com.velnevel.FamilieJournal.library.operation.FolioUpdate;
import com.velnevel.FamilieJournal.library.operation.SectionDownload;
import com.velnevel.FamilieJournal.library.operation.SectionUpdate;
import com.velnevel.FamilieJournal.library.preview.FolioPreviewRecord;
import com.velnevel.FamilieJournal.model.Article;
import com.velnevel.FamilieJournal.model.Folio;
import com.velnevel.FamilieJournal.model.OtherFolioPart;
import com.velnevel.FamilieJournal.model.Section;
import com.velnevel.FamilieJournal.model.Subscription;
import com.j256.ormlite.android.apptools.OrmLiteConfigUtil;

/**
 * A separate utility that generates a config file for the classes that should be persisted. This means that
 * reflection is not needed at runtime to figure out the fields for the class that should be persisted.
 */
public class ViewerDatabaseConfigUtil extends OrmLiteConfigUtil {

	/**
	 * Every persisted class must be listed here. Rerun this tool after adding a class or changing
	 * its fields, or the written config no longer matches the model.
	 */
	private static final Class<?>[] CLASSES = new Class[] {
		FolioPreviewRecord.class,	
		Folio.class,
		Article.class,
		Section.class,
		OtherFolioPart.class,
		SectionDownload.class,
		FolioDownload.class,
		FolioUpdate.class,
		FolioArchive.class,
		SectionUpdate.class,
		Subscription.class
	};

	/**
	 * writes out the config file into a file called ormlite_config.txt
	 */
	public static void main(String[] args) throws Exception {
		// Runs as a plain Java main at build time, not on the device. The file name is resolved by
		// OrmLiteConfigUtil, not by this class.
		writeConfigFile("ormlite_config.txt", CLASSES);
	}
}
