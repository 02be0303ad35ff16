package pk.gov.dalvotra.sis.views.teachers;

/**
 * Loads the next page of schools: the new range starts one past the old end and grows by pageSize.
 */
class HardshipTransferApplicationFragment$ReloadRunnable implements Runnable {
    final HardshipTransferApplicationFragment this$0;

    HardshipTransferApplicationFragment$ReloadRunnable(HardshipTransferApplicationFragment fragment) {
        this.this$0 = fragment;
    }

    @Override
    public void run() {
        this.this$0.resetLoadingPageResults = true;
        // For example with end 20 and pageSize 20, the next range is 21 to 40.
        this.this$0.recyclerViewStartPage = this.this$0.recyclerViewEndPage + 1;
        this.this$0.recyclerViewEndPage = this.this$0.recyclerViewEndPage + this.this$0.pageSize;
        this.this$0.showSchoolsList(this.this$0.allSchools);
    }
}
