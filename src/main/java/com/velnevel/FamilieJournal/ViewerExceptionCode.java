package com.velnevel.FamilieJournal;

/**
 * General enumeration for viewer exception codes. All exception codes should be added to this enum.
 */
public enum ViewerExceptionCode
{
	//Connection handling 10xx
	NETWORK_UNAVAILABLE(1000),

	//Band 12xx
	UNKNOWN_ERROR(1200),
	/**
	 * Codes step by 10 inside each band. Nothing enforces uniqueness, so check a new code against
	 * existing ones.
	 */
	INVALID_TICKET(1210),

	//Band 14xx
	INVALID_ARGUMENTS(1400),
	NOT_FOUND(1410),
	SERVICE_UNAVAILABLE(1420),
	UNAUTHORIZED(1430),
	INVALID_PURCHASE(1440),
	INVALID_BROKER(1450),
	STORE_DOWN(1460),
	PUBLICATION_CONFIGURATION(1470),
	VERIFICATION_FAILED(1480),
	INVALID_CREDENTIALS(1490),
	/** Band 16xx: Generic HTTP network exceptions **/
	
	/* Server returned an http code but request was unsuccessful */
	BAD_RESPONSE(1600),
	/** Response had unexpected mime type */
	UNEXPECTED_CONTENT_TYPE(1610),

	/** Band 18xx: Server service exceptions **/
	INTERNAL_SERVER_ERROR(1800),
	PARSE_ERROR(1810),
	
	/** Band 20xx: Operation **/
	DOUBLE_COMPLETION(2000),
	/**
	 * A new code belongs in the band whose hundreds match its category.
	 */
	INVALID_OPERATION_STATE(2010),

	/** Band 22xx **/

	//Version of the app no longer supported
	APP_VERSION_NOT_SUPPORTED(2200),

	DOWNLOAD_COMPLETE_NOT_ACCEPTED(2210),
	DOWNLOAD_VERIFICATION_FAILED(2220),
	ENTITLEMENT_VERIFICATION_FAILED(2230),
	NOT_ENOUGH_SPACE_TO_DOWNLOAD(2240),
	SD_FILESYSTEM_ERROR(2250),
	EXTERNAL_STORAGE_ERROR(2260),
	FOLIO_FORMAT_VERSION_NOT_SUPPORTED(2270),
	DOWNLOAD_ARTICLE_ASSETS_FAILED(2280),

	//Band 24xx
	NO_FREE_DISK_SPACE(2400),
	FULFILLMENT_ERROR(2410),
	ENTITLEMENT_ERROR(2420),

	//Band 26xx: Filesystem
	INTERNAL_FILESYSTEM_EXCEPTION(2600),
	EXTRACTION_EXCEPTION(2610),
	INVALID_MD5(2620),
	
	/** Band 28xx: Purchasing **/
	PURCHASING_EXCEPTION(2800);
	
	

	/**
	 * The explicit number is independent of ordinal, so reordering constants keeps getCode()
	 * stable but changes ordinal().
	 */
	private final int _code;

	private ViewerExceptionCode(int code) {
		_code = code;
	}

	/**
	 * Returns the band number, e.g. 1410 for NOT_FOUND; exception messages show the name instead.
	 */
	public int getCode() {
		return _code;
	}
}
