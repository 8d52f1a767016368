/*
 * Tracks page size, current page and total count, where -1 means the total is still unknown.
 */
package loadmore;

public final class PagingState {
    public int pageSize;
    public int totalCount;
    public int currentPage;

    public PagingState(int type) {
        switch (type) {
            case 1:
                this.pageSize = 30;
                this.totalCount = -1;
                this.currentPage = 1;
                break;
        }
    }

    public final boolean hasMore() {
        if (this.totalCount == -1) {
            return true;
        }
        // Example with size 30 and total 65: page 3 gives 60 < 65, so there is more; page 4 gives
        // 90, so there is none.
        return (this.currentPage - 1) * this.pageSize < totalCount;
    }

    public final void reset() {
        this.totalCount = -1;
        this.currentPage = 1;
    }
}
