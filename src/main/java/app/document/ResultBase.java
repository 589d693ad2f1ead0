package app.document;

/*
 * Base class that yields a label and a value for a context.
 */
public abstract class ResultBase
{
	public ResultBase(ResultContext context)
	{
		this.context = context;
	}

	/**
	 * Set by the constructor; being public, it can be reassigned later.
	 */
	public ResultContext context;
	public abstract String getLabel();
	public abstract String getValue();
}
