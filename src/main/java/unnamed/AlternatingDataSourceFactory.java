/*
 * Wraps each luminance source in a hybrid-binarized bitmap and flips the public alternate flag on
 * every call, so calls take turns between using source.e() and using the source as given.
 */
package unnamed;

/**
 * Source factory that alternates between the inverted and the regular image.
 */
public class AlternatingDataSourceFactory extends SourceFactory 
{
	public boolean alternate = true;
	public AlternatingDataSourceFactory ( Reader reader )
	{
		super( reader );
	}

	@Override
	public BinaryBitmap createSource ( LuminanceSource source )
	{
		BinaryBitmap output = null;
		
		if( alternate )
		{
			alternate = false;
			source = source.e();
			output = new BinaryBitmap( new HybridBinarizer( source ) );
		}
		else
		{
			alternate = true;
			output = new BinaryBitmap( new HybridBinarizer( source ) );
		}
		
		return output;
	}
}
