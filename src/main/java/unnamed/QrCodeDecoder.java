package unnamed;

import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.common.reedsolomon.ReedSolomonException;
import com.google.zxing.qrcode.decoder.BitMatrixParser;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.Map;

/**
 * <p>The main class which implements QR Code decoding -- as opposed to locating and extracting
 * the QR Code from an image.</p>
 */
public final class QrCodeDecoder
{
	public final ReedSolomonDecoder rsDecoder;
	
	/**
	 * Constructs a new Instance of the object.
	 */
	public QrCodeDecoder()
	{
		this.rsDecoder = new ReedSolomonDecoder( GenericGF.l );
	}

	/**
	 * <p>Decodes a QR Code represented as a {@link BitMatrix}. A 1 or "true" is taken to mean a black module.</p>
	 *
	 * @param bits booleans representing white/black QR Code modules
	 * @param hints decoding hints that should be used to influence decoding
	 * @return text and bytes encoded within the QR Code
	 */
	public DecoderResult decode ( BitMatrix bits, Map<DecodeHintType,?> hints ) throws FormatException, ChecksumException
	{
		BitMatrixParser parser = new BitMatrixParser( bits );
		FormatException fe = null;
		ChecksumException ce = null;
		try
		{
			return decodeCodewords( parser, hints );
		}
		catch( FormatException formatException )
		{
			fe = formatException;
		}
		catch( ChecksumException checksumException )
		{
			ce = checksumException;
		}

		// Second attempt: the same matrix is read again as mirrored. It runs only when the normal
		// read failed.
		try
		{
			parser.f();
			parser.setMirror( true );

			parser.e(); // Gets the version object
			parser.d(); // Gets the format information
			parser.b();
			
			// Decodes the codewords
			DecoderResult result = decodeCodewords( parser, hints );

			// Report that the QR code was mirrored when decoding it
			result.setOther( new QRCodeDecoderMetaData( true ) );
			
			// Returns the decoded result
			return result;
		}
		catch( FormatException | ChecksumException e )
		{
			// The exception from the first, unmirrored attempt is what callers see. A failure of
			// the mirrored retry never hides it.
			if( fe != null )
			{
				throw fe;
			}
			else if( ce != null )
			{
				throw ce;
			}
			throw e;
		}
	}

	/**
	 * Corrects errors in the codewords in place.
	 *
	 * @param codewordBytes data and error correction codewords
	 * @param numDataCodewords number of codewords that are data bytes
	 * @throws ChecksumException if error correction fails
	 */
	public void correctErrors ( byte [] codewordBytes, int numDataCodewords )
	throws ChecksumException
	{
		// Java bytes are signed, so each one is masked to 0..255 before Reed-Solomon decoding. For
		// example, (byte)0xC8 is -56 and becomes 200.
		int numCodewords = codewordBytes.length;
		// First read into an array of ints
		int [] codewordsInts = new int[ numCodewords ];
		
		for( int i = 0; i < numCodewords; i++ )
		{
			codewordsInts[ i ] = codewordBytes[ i ] & 0xFF;
		}
		
		try
		{
			// The error-correction count is total minus data codewords. For example, 26 codewords
			// with 16 data give 10.
			this.rsDecoder.decode( codewordsInts, codewordBytes.length - numDataCodewords );
		}
		catch( ReedSolomonException ignored )
		{
			// Reed-Solomon failure is reported to callers as a ChecksumException.
			throw ChecksumException.a();
		}
		
		// Copy back into array of bytes -- only need to worry about the bytes that are data bytes
		for( int i = 0; i < numDataCodewords; i++ )
		{
			// Only the data codewords are written back; the error-correction bytes in the array
			// stay uncorrected. The cast keeps the low 8 bits, so 200 becomes -56 again.
			codewordBytes[ i ] = ( byte )codewordsInts[ i ];
		}
	}

	public DecoderResult decodeCodewords ( BitMatrixParser parser, Map<DecodeHintType,?> hints )
	throws FormatException, ChecksumException
	{
		Version version = parser.e();
		ErrorCorrectionLevel ecLevel = parser.d().d();
		// Read data codewords
		byte [] codewords = parser.c();
		// Separate into data blocks
		DataBlock [] dataBlocks = DataBlock.getDataBlocks( codewords, version, ecLevel );
		// Count total number of data bytes
		int totalBytes = 0;
		
		// A first pass sizes the result exactly. For example, blocks with 15 and 16 data codewords
		// give 31 bytes.
		for( DataBlock dataBlock : dataBlocks )
		{
			totalBytes += dataBlock.getNumDataCodewords();
		}
		
		byte [] resultBytes = new byte[ totalBytes ];
		int resultOffset = 0;
		
		// Error-correct and copy data blocks together into a stream of bytes
		for( DataBlock dataBlock : dataBlocks )
		{
			byte [] codewordBytes = dataBlock.getCodewords();
			int numDataCodewords = dataBlock.getNumDataCodewords();
			// Correction works in place, so it must run before the block's data bytes are copied
			// out. Block order sets byte order in the stream.
			this.correctErrors( codewordBytes, numDataCodewords );
			for( int i = 0; i < numDataCodewords; i++ )
			{
				resultBytes[ resultOffset++ ] = codewordBytes[ i ];
			}
		}
		// Decode the contents of that stream of bytes
		return DecodedBitStreamParser.decode( resultBytes, version, ecLevel, hints );
	}
}
