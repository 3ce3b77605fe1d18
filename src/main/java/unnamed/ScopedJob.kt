package unnamed

import kotlin.PublishedApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.JobSupport

@PublishedApi
internal open class ScopedJob(parent: Job?) : JobSupport(true), JobHandle {

    init {
        initParentJob(parent)
    }

    /**
     * Evaluated once, after the init block has linked the parent, so later parent changes are not
     * reflected.
     */
    private val hasSupervisorParent: Boolean = computeSupervisorAncestor()

    /**
     * Walks up the parent chain of this job and returns true as soon as an ancestor job's [U] is true.
     */
    fun computeSupervisorAncestor(): Boolean {
        // Returns false straight away when X() is not a ChildHandleNode.
        var node: JobSupport? = (X() as? ChildHandleNode)?.job ?: return false
        while (node != null) {
            if (node.U()) {
                return true
            } else {
                val nextParent = (node.X() as? ChildHandleNode)?.job
                // stop if broke the chain
                if (nextParent == null) {
                    return false
                } else {
                    node = nextParent
                }
            }
        }
        return false
    }

    override fun U(): Boolean = hasSupervisorParent

    override fun V(): Boolean = true

}
