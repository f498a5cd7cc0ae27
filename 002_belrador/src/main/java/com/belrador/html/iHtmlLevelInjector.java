package com.belrador.html;

/** Define an POJO tag-in-level injector, which is told
 *  when to inject tags at a given level of a tagpair
 */
public interface iHtmlLevelInjector {
    public String queryTargetOn();
    public String queryTargetOff();
    /**
     * 1 means the outermost pair.
     */
    public int queryTargetLevel();
    public void doBefore(StringBuilder sb);
    public void doAfter(StringBuilder sb);
}
