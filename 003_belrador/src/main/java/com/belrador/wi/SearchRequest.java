/*
 * Builds search requests that add a Venn mode (And or Or) and an include-or-exclude operation to a
 * simple word list. Constructors set the words, the ignore-case flag, the operation and the Venn
 * mode in different combinations, and any field left unset keeps its default of And and
 * include-all. CreateRequest turns separate include and exclude term lists into an array of one
 * combined include request followed by single-term exclude requests.
 */
package com.belrador.wi;

import com.belrador.Text;
import com.belrador.search.SimpleSearchRequest;

import java.util.ArrayList;

public class SearchRequest extends SimpleSearchRequest {
    private Venn venn = Venn.venn_And;

    public static enum Venn {
        venn_And, venn_Or,
    }

    public Operation op = Operation.op_include_all;

    /**
     * True selects exclude-all and false selects include-all, so getExclude reads back the same
     * flag.
     */
    public void setExclude(boolean selected) {
        if (selected)
            op = Operation.op_exclude_all;
        else
            op = Operation.op_include_all;
    }

    public boolean getExclude() {
        return (op == Operation.op_exclude_all);
    }

    public static enum Operation {
        op_include_all, op_exclude_all
    }

    public SearchRequest() {
    }

    public SearchRequest(String sWord) {
        super(sWord);
    }

    /**
     * These create an "include all" search.
     */
    public SearchRequest(String string, Operation op_include, Venn venn_op) {
        // The operation argument is not stored, so op keeps its include-all default; true goes to
        // the superclass as the same argument that the (word, op, ignoreCase) constructor passes
        // as its ignore-case flag.
        super(string, true);
        this.venn = venn_op;
    }

    public SearchRequest(SimpleSearchRequest sr) {
        super(sr);
    }

    /**
     * Copies the words, the ignore-case flag and the operation.
     */
    public SearchRequest(SearchRequest sr) {
        // The Venn mode is not copied, so the copy starts as venn_And.
        super(sr);
        op = sr.op;
    }

    public SearchRequest(String sWord, final Operation op) {
        super(sWord);
        this.op = op;
    }

    public boolean ignoreCase() { return getIgnoreCase(); }

    public void ignoreCase(final boolean bShouldIgnoreCase) { setIgnoreCase(bShouldIgnoreCase); }
    
    public boolean isNull() {
        // A request is null exactly when it holds no words, whatever its operation or Venn mode.
        if(countWords() == 0) return true;
        return false;
    }


    /**
     * Create a search using the given operation.
     *
     * @param sWord       text to filter by
     * @param op          search operation to perform
     * @param bIgnoreCase case insensitive search as True
     */
    public SearchRequest(String sWord, Operation op, boolean bIgnoreCase) {
        super(sWord, bIgnoreCase);
        this.op = op;
    }

    public SearchRequest(String sWord, Operation op, boolean bIgnoreCase, Venn vv) {
        super(sWord, bIgnoreCase);
        this.op = op;
        this.venn = vv;
    }

    public void setVenn(Venn vennReq) {
        venn = vennReq;
    }

    public Venn getVenn() {
        return venn;
    }


    public static SearchRequest[] CreateRequest(String[] sInclude,
                                                String[] sExclude, boolean bAnd) {
        // Used only as the initial list capacity; blank terms are skipped, so the array may be
        // shorter.
        int iCount = sInclude.length + sExclude.length;
        SearchRequest sr = new SearchRequest();

        if (bAnd)
            sr.setVenn(Venn.venn_And);
        else
            sr.setVenn(Venn.venn_Or);

        for (int ss = 0; ss < sInclude.length; ss++) {
            String str = sInclude[ss].trim();
            if (!Text.IsEmpty(str)) {
                sr.add(str);
            }
        }

        ArrayList<SearchRequest> list = new ArrayList<SearchRequest>(iCount);
        // The include request is always element 0, even when every include term was blank and it
        // holds no words.
        list.add(sr);

        for (int ss = 0; ss < sExclude.length; ss++) {
            String str = sExclude[ss].trim();
            if (!Text.IsEmpty(str)) {
                // Each exclude term becomes its own exclude-all, ignore-case request with the
                // default And mode. For example, include {" a ", ""}, exclude {"b"} and bAnd false
                // give [words "a" with Or, "b" excluded].
                list.add(new SearchRequest(str, Operation.op_exclude_all, true));
            }
        }

        SearchRequest[] array = new SearchRequest[list.size()];
        list.toArray(array);
        return array;
    }
}
