package pk.gov.dalvotra.sis.views.teachers;

/**
 * Advances the schools window by one page, then redraws from the full list.
 */
class OpenTransferApplicationFragment$ReloadRunnable implements Runnable {
    final OpenTransferApplicationFragment this$0;

    OpenTransferApplicationFragment$ReloadRunnable(OpenTransferApplicationFragment fragment) {
        this.this$0 = fragment;
    }

    @Override
    public void run() {
        this.this$0.resetLoadingSchoolsList = true;
        // The new start is one past the previous end; for example, end 10 with pageSize 10 gives
        // 11 to 20.
        this.this$0.schoolsStartIndex = this.this$0.schoolsEndIndex + 1;
        this.this$0.schoolsEndIndex = this.this$0.schoolsEndIndex + this.this$0.pageSize;
        this.this$0.displaySchools(this.this$0.allSchools);
    }
}
