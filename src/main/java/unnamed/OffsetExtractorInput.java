/*
 * Wraps another input through the parent class and reports three of its values shifted down by
 * offset; the constructor passes mg.a the condition that the wrapped input's position is already
 * at or past offset.
 */
package unnamed;

/**
 * Input whose reported positions are relative to a fixed start offset.
 */
public final class OffsetExtractorInput extends aw0 {

    public final long offset;

    public OffsetExtractorInput(iq0 extractorInput, long offset) {
        super(extractorInput);
        mg.a(extractorInput.getPosition() >= offset);
        this.offset = offset;
    }

    @Override
    public long b() {
        return super.b() - offset;
    }

    @Override
    public long f() {
        return super.f() - offset;
    }

    @Override
    public long getPosition() {
        return super.getPosition() - offset;
    }

}
