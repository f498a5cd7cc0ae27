package com.belrador.SearchableDatabase;

import com.belrador.PageMaker;
import com.belrador.Text;
import com.belrador.archive.iExternalWriter;
import com.belrador.indexer.Database;
import com.belrador.indexer.IndexLogical;
import com.belrador.indexer.IndexPhysical;
import com.belrador.wi.RefRec;
import com.belrador.wi.SearchRequest;
import com.belrador.wi.SearchResult;
import com.belrador.wi.WordRecFile;

import java.io.File;
import java.util.ArrayList;

/**
 * The reader is literally the record server, including searches and physical dereference ---
 *
 */
public class SDBReader {
    protected Database dbase = null;
	protected WordRecFile wordIndex = null;
	// ---------------------------------------------------
        private iNormalize norm = new NormalizeAsciiWords();
        // ---------------------------------------------------
	public SDBReader(File file) {
		// Names without the ".data" suffix have it appended, so "books" and "books.data" open the
		// same database.
		if(file.getName().endsWith(".data")){
			this.dbase = new Database(file);
		}else{
			this.dbase = new Database(new File(file + ".data"));
		}
		wordIndex = new WordRecFile(this.dbase.getDataFile());
	}
        
	public SDBReader(Database db) {
		// Wraps a new Database built from db, while the word index is built directly from db's
		// data file.
		this.dbase = new Database(db);
		wordIndex = new WordRecFile(db.getDataFile());
	}
        
        public SDBReader(File file, iNormalize norm) {
		// A null normalizer keeps the NormalizeAsciiWords default.
		if(norm != null)
                    this.norm = norm;
                if(file.getName().endsWith(".data")){
			this.dbase = new Database(file);
		}else{
			this.dbase = new Database(new File(file + ".data"));
		}
		wordIndex = new WordRecFile(this.dbase.getDataFile());
	}
        
	public SDBReader(Database db, iNormalize norm) {
                if(norm != null)
                    this.norm = norm;
		this.dbase = new Database(db);
		wordIndex = new WordRecFile(db.getDataFile());
	}
        
        /**
         * Flattens the records of all results into one array; empty and unreadable records are
         * skipped.
         */
        public String[] get(SearchResult[] sr){
            ArrayList <String> list = new ArrayList<>();
            for(int ss = 0;ss < sr.length;ss++){
                String[] array = get(sr[ss]);
                for(int xx = 0; xx < array.length; xx++)
                    list.add(array[xx]);
            }
            String[] result = new String[list.size()];
            list.toArray(result);
            return result;
        }
        
        /**
         * Get the dbase.
         * 
         * REFACTOR: Provide managed access instead of providing data modifying access!
         * 
         * @return 
         */
        public Database getDatabase(){ return dbase; }
        
        /**
         * Get the record normalizer, which must be externally constructed.
         * 
         * @return 
         */
        public iNormalize getNormalizer(){
            return norm;
        }

         /**
         * Set the record normalizer, which must be externally constructed.
         * 
         * 
         */
        public void setNormalizer(iNormalize norm){
            if(norm != null)
                this.norm = norm;
        }
        
        /**
         * Determines indexing via the underlying indexer
         * @return 
         */
        public boolean isIndexed(){
            return wordIndex.isIndexed();
        }
        
        public long recordCount(){
            return this.dbase.recordCount();
        }
        
        public SearchResult[] search(SearchRequest req){
            return wordIndex.search(req);
        }
        
        public SearchResult[] search(SearchRequest[] req){
            return wordIndex.search(req);
        }
        
        public RefRec[] getRefRec(SearchResult sr){
            ArrayList <RefRec> list = new ArrayList<>(sr.rec.aPhysicals.length);
            for(int ss = 0;ss < sr.rec.aPhysicals.length;ss++){
                // Unreadable records still get an empty RefRec, so the output matches the physical
                // list one to one.
                String sRecord = this.dbase.readRecord(new IndexLogical(sr.rec.aPhysicals[ss].id));
                if(null == sRecord)
                    list.add(new RefRec());
                else {
                    RefRec rec  = new RefRec();
                    rec.lPos = sr.rec.aPhysicals[ss].id;
                    rec.sContent = sRecord;
                    list.add(rec);
                }
            }
            RefRec[] result = new RefRec[list.size()];
            list.toArray(result);
            return result;
        }
        
        public void remove(){
            dbase.remove();
            wordIndex.remove();
        }
        
       /**
         * Get up-to 'n' records by dereferencing physical records.
         * 
         * @param sr
         * @return 
         */
        public String[] get(SearchResult sr){
            // Unlike getRefRec, unreadable and empty records are dropped, so the result may be
            // shorter than the physical list.
            ArrayList <String> list = new ArrayList<>(sr.rec.aPhysicals.length);
            for(int ss = 0;ss < sr.rec.aPhysicals.length;ss++){
                String sRecord = this.dbase.readRecord(new IndexLogical(sr.rec.aPhysicals[ss].id));
                if(null == sRecord)
                    continue;
                if(Text.IsEmpty(sRecord))
                    continue;
                list.add(sRecord);
            }
            String[] result = new String[list.size()];
            list.toArray(result);
            return result;
        }
    
        /**
         * Get a database record by physical location.
         * @param physical
         * @return 
         */
        public String get(IndexPhysical physical){
            return this.dbase.readRecord(new IndexLogical(physical.id));
        }
        
        /**
         * Get a database record by record number.
         */
        private String get(IndexLogical logical){
            return this.dbase.readRecord(logical);
        }
        
        /**
         * Get an array of records by positional address!
         * @param page
         * @return 
         */
        public String[] getAbsolute(PageMaker page){
            int tot = 0;
            // Sized by the page size; slots beyond the top-to-bottom range stay null, and a range
            // longer than the page overflows the array.
            String[] result = new String[page.getPageSize()];
            IndexLogical idx = new IndexLogical();
            for(long ss = page.getPosTop(); ss < page.getPosBottom(); ss++){
                // One IndexLogical is reused for every read, with only its id changed.
                idx.id = ss;
                result[tot++] =this.get(idx);
            }
            return result;
        }
        
	/**
	 * Export of database data to a writer; not implemented.
	 * @param db - An open dbase.
	 * @param writer - An open writer that we do not close.
	 * @return always false
	 */
    public static boolean ExportData(Database db, iExternalWriter writer) {
		return false;
	}
}
