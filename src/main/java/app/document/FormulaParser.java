/*
 * Turns an equation field's argument into a tree of equation nodes. getResult reads the argument
 * through TokenReader, which walks the instruction range and collects visible characters plus the
 * text of nested field results found at depth one. It then hands the styled string to parseList.
 * parseList gathers backslash switches and parenthesised, separator-delimited arguments; when an
 * outermost parenthesis closes, it builds one node chosen by the first switch and parses each
 * argument recursively. Any exception makes getResult return an "Error!" run instead.
 */
package app.document;

import java.util.ArrayList;
import java.util.Collection;
import app.core.DateFormatter;
import app.core.Disposable;
import app.core.ListUtils;
import app.core.RegexMatch;
import app.core.PatternUtils;
import app.core.Regex;
import app.core.PatternList;
import app.core.StringUtils;
import app.document.Units;

public class FormulaParser extends PositionRef
{
	/**
	 * Group 1 is a backslash followed by non-digits, and group 2 is an optional trailing number.
	 * For example, \co3 gives \co and 3.
	 */
	public static Regex commandPattern = new Regex("(\\\\[^\\d]+)(\\d+)?", 0);

	// Equation field switches; the index of a switch selects how it is handled
	public static final PatternList commandNames = new PatternList("\\a", "\\b", "\\d", "\\f", "\\i", "\\l", "\\o", "\\r", "\\s", "\\x", "\\al",
		"\\ac", "\\ar", "\\co", "\\vs", "\\hs", "\\rc", "\\lc", "\\bc", "\\su", "\\pr", "\\in", "\\fc", "\\vc", "\\up",
		"\\do", "\\ai", "\\di", "\\to", "\\bo", "\\le", "\\ri");

	/**
	 * Style given to every node parseList creates. getResult sets it before parsing starts.
	 */
	public ConfigValues currentStyle;

	/**
	 * Uses the style of the first descendant of node type 21, cast as a TextRun, and falls back
	 * to the node's own style when there is none.
	 */
	public static ConfigValues styleOf(ElementNode target)
	{
		TextRun text = (TextRun)target.findChild(21, 0, true);
		return(null == text ? target.style : text.runFormat);
	}

	/**
	 * The uniform-alignment flag stored here is what ColumnLayout reads as its alignCells mode.
	 */
	public static ElementNode newGroup(ElementNode parent, ConfigValues properties, boolean useIsOnOperators)
	{
		GroupProperties groupProperties = new GroupProperties();
		groupProperties.uniformAlignment = useIsOnOperators;
		ElementNode newNode = new ElementNode(parent.getDocument(), groupProperties, properties);
		parent.insert(newNode, parent.lastChild, true);

		return newNode;
	}

	/**
	 * State while scanning. currentToken is the switch being read, and commands holds finished
	 * switches. commandArguments is the stack of open parentheses, so its size is the nesting
	 * depth. argumentBuilder holds the current argument's text, and argumentBuffer holds finished
	 * arguments. Characters outside any construct become one text run each.
	 */
	public final ArrayList<DocNode> parseList(StyledString input)
	{
		ArrayList<DocNode> output = new ArrayList<>();
		if (null == input || input.chars.length == 0)
			return output;

		StringBuilder currentToken = new StringBuilder();
		StyledStringBuilder argumentBuilder = new StyledStringBuilder(6, null);
		ArrayList<String> commands = new ArrayList<>();
		ArrayList<StyledString> argumentBuffer = new ArrayList<>();
		ArrayList<StyledChar> commandArguments = new ArrayList<>();

		for (int charIndex = 0; charIndex < input.chars.length; ++charIndex)
		{
			StyledChar currentValue = input.charAt(charIndex);
			// At top level, a backslash ends any pending switch and starts a new one. Inside
			// parentheses it falls through to the argument text.
			if (currentValue.value == '\\' && commandArguments.size() == 0)
			{
				if (currentToken.length() != 0)
				{
					commands.add(StringUtils.normalize(currentToken.toString()));
					currentToken.setLength(0);
				}

				currentToken.append(currentValue.value);
			}
			else if (currentValue.value == '(')
			{
				// A token holding only a backslash takes the parenthesis as its name, so \( is
				// part of a switch rather than an opening.
				if (currentToken.length() == 1)
				{
					currentToken.append(currentValue.value);
				}
				else if (commandArguments.size() > 0 && input.charAt(charIndex - 1).value == '\\')
				{
					ListUtils.add(argumentBuilder.chars, currentValue);
				}
				else
				{
					// Opens a level. At top level it first finishes the pending switch. Nested
					// openings are kept in the argument text, but the outermost one is not.
					if (currentToken.length() != 0 && commandArguments.size() == 0)
					{
						commands.add(StringUtils.normalize(currentToken.toString()));
						currentToken.setLength(0);
					}

					if (commandArguments.size() > 0)
					{
						ListUtils.add(argumentBuilder.chars, currentValue);
					}

					commandArguments.add(currentValue);
				}
			}
			else if (currentValue.value == ')')
			{
				if (currentToken.length() == 1)
				{
					currentToken.append(currentValue.value);
				}
				else if (commandArguments.size() > 0 && input.charAt(charIndex - 1).value == '\\')
				{
					ListUtils.add(argumentBuilder.chars, currentValue);
				}
				else
				{
					// The outermost closing completes the last argument and builds the node for
					// the collected switches.
					if (commandArguments.size() == 1)
					{
						argumentBuffer.add(argumentBuilder.build().copy());
						argumentBuilder.clear();
						currentToken.setLength(0);

						if (commands.size() != 0)
						{
							// The first switch, lowercased, picks the construct; the remaining
							// switches act as its options.
							int commandName = commandNames.indexOf(commands.get(0).toLowerCase());
							String previousCommand = "";
							ElementNode component;

							switch (commandName)
							{
								case 0:
								{
									MatrixProperties container = new MatrixProperties();
									component = new ElementNode(getOwner().getDocument(), container, currentStyle);

									ColumnFormat elementProps = new ColumnFormat();
									int elementCount = 1;

									// Array options: \al, \ac and \ar set alignment 1, 2 or 3 for
									// every column. \co sets the column count, never below 1. \vs
									// and \hs set row and column spacing from the switch's number
									// via Units.toTwips.
									for (String argument : commands)
									{
										RegexMatch m = commandPattern.match(argument);

										String currentProperty = StringUtils.normalize(m.getGroups().getGroup(1).text);

										int count;
										if (PatternUtils.isNotEmpty(m.getGroups().getGroup(2).text))
										{
											count = DateFormatter.parseInt(m.getGroups().getGroup(2).text);
										}
										else
										{
											count = 0;
										}

										switch (commandNames.indexOf(currentProperty))
										{
											case 10:
											{
												elementProps.setAlignment(1);
												break;
											}
											case 11:
											{
												elementProps.setAlignment(2);
												break;
											}
											case 12:
											{
												elementProps.setAlignment(3);
												break;
											}
											case 13:
											{
												elementCount = Math.max(elementCount, count);
												break;
											}
											case 14:
											{
												container.setRowSpacingRule(3);
												container.setRowSpacing(Units.toTwips(count));
												break;
											}
											case 15:
											{
												container.setColumnSpacingRule(3);
												container.setColumnSpacing(Units.toTwips(count));
												break;
											}
										}
									}

									for (int elementIndex = 0; elementIndex < elementCount; ++elementIndex)
									{
										container.columns.add(elementProps.build(), 1);
									}

									container.setBaseJustification(25);

									ContainerNode<DocNode> parentGroup = newGroup(component, currentStyle, false);
									int columnIndex = 0;

									// Arguments fill rows of elementCount cells in order, and a
									// new row group opens when a row is full. For example, \a\co2
									// with three arguments a, b, c gives rows a b and c.
									for (StyledString data : argumentBuffer)
									{
										if (columnIndex >= elementCount)
										{
											parentGroup = newGroup(component, currentStyle, false);
											columnIndex = 0;
										}

										ElementNode cellBracket = new ElementNode(getOwner().getDocument(), new BreakKind(8), currentStyle);
										appendChildren(cellBracket, parseList(data));
										parentGroup.appendChild(cellBracket);

										++columnIndex;
									}

									break;
								}
								case 1:
								{
									DelimiterProperties container = new DelimiterProperties();

									// Bracket options. \rc sets the end character from the switch
									// that follows it, \lc sets the begin character, and \bc sets
									// the begin character plus the matching closer for (, <, [ and
									// { (any other character is reused as is). For example,
									// \b\bc\{ gives braces. A \rc, \lc or \bc directly after \b
									// first clears both characters. Character switches skip
									// updating previousCommand via continue. Only the first
									// argument is used.
									for (String array : commands)
									{
										switch (commandNames.indexOf(array))
										{
											case 1:
												break;
											case 16:
											case 17:
											case 18:
												if ("\\b".equals(previousCommand))
												{
													container.setBeginChar('\0');
													container.setEndChar('\0');
												}
												break;
											default:
											{
												switch (commandNames.indexOf(previousCommand))
												{
													case 16:
														container.setEndChar(array.charAt(1));
														break;
													case 17:
														container.setBeginChar(array.charAt(1));
														break;
													case 18:
													{
														container.setBeginChar(array.charAt(1));
														char closing = array.charAt(1);
														switch (closing)
														{
															case '(':
																closing = ')';
																break;
															case '<':
																closing = '>';
																break;
															case '[':
																closing = ']';
																break;
															case '{':
																closing = '}';
																break;
														}

														container.setEndChar(closing);
														break;
													}
												}

												continue;
											}
										}

										previousCommand = array;
									}

									component = new ElementNode(getOwner().getDocument(), container, currentStyle);
									ElementNode cellBracket = new ElementNode(getOwner().getDocument(), new BreakKind(8), currentStyle);
									appendChildren(cellBracket, parseList(argumentBuffer.get(0)));
									component.appendChild(cellBracket);
									break;
								}
								case 2:
								{
									component = new ElementNode(getOwner().getDocument(), new DisplacementProperties(), currentStyle);
									break;
								}
								case 3:
								{
									// Needs two arguments: the first fills the part of kind 12 and
									// the second the part of kind 11. With fewer, the lookup
									// throws and getResult shows the error run.
									component = new ElementNode(getOwner().getDocument(), new CompoundOperand(), currentStyle);

									ElementNode command = new ElementNode(getOwner().getDocument(), new BreakKind(12), currentStyle);
									ElementNode element = new ElementNode(getOwner().getDocument(), new BreakKind(11), currentStyle);

									component.appendChild(command);
									component.appendChild(element);

									appendChildren(command, parseList(argumentBuffer.get(0)));
									appendChildren(element, parseList(argumentBuffer.get(1)));
									break;
								}
								case 4:
								{
									// Starts with limit location 1 and growth on. \su and \pr set
									// fixed operator characters, and \in sets limit location 0. A
									// switch after \fc or \vc supplies the operator character,
									// fixed or growing respectively.
									NaryProperties container = new NaryProperties();
									container.setLimitLocation(1);
									container.setGrow(true);

									for (String array : commands)
									{
										switch (commandNames.indexOf(array))
										{
											case 19:
												container.setOperatorChar((char)8721);
												break;
											case 20:
												container.setOperatorChar((char)8719);
												break;
											case 21:
												container.setLimitLocation(0);
												break;
											case 22:
											case 23:
												previousCommand = array;
												break;
											default:
											{
												switch (commandNames.indexOf(previousCommand))
												{
													case 22:
														container.setOperatorChar(array.charAt(1));
														container.setGrow(false);
														break;
													case 23:
														container.setOperatorChar(array.charAt(1));
														container.setGrow(true);
														break;
												}

												break;
											}
										}
									}

									component = new ElementNode(getOwner().getDocument(), container, currentStyle);

									// Needs three arguments, filling the parts of kinds 24, 25 and
									// 8 in that order.
									ElementNode argument = new ElementNode(getOwner().getDocument(), new BreakKind(24), currentStyle);
									ElementNode commandSuperscript = new ElementNode(getOwner().getDocument(), new BreakKind(25), currentStyle);
									ElementNode command = new ElementNode(getOwner().getDocument(), new BreakKind(8), currentStyle);

									component.appendChild(argument);
									component.appendChild(commandSuperscript);
									component.appendChild(command);

									appendChildren(argument, parseList(argumentBuffer.get(0)));
									appendChildren(commandSuperscript, parseList(argumentBuffer.get(1)));
									appendChildren(command, parseList(argumentBuffer.get(2)));

									break;
								}
								case 5:
								{
									// The list's separator is the same character parseList splits
									// arguments on, so the arguments are shown as they were typed.
									// Each argument gets its own cell.
									DelimiterProperties argument = new DelimiterProperties();
									argument.setBeginChar(' ');
									argument.setEndChar(' ');
									argument.setSeparatorChar(DateFormatter.listSeparator() == ',' ? ';' : ',');

									component = new ElementNode(getOwner().getDocument(), argument, currentStyle);

									for (StyledString data : argumentBuffer)
									{
										ElementNode container = new ElementNode(getOwner().getDocument(), new BreakKind(8), currentStyle);
										component.appendChild(container);
										appendChildren(container, parseList(data));
									}

									break;
								}
								case 6:
								{
									// Every argument becomes a cell in one uniformly aligned
									// group. Each cell adds a column with the alignment chosen by
									// \al, \ac or \ar.
									MatrixProperties container = new MatrixProperties();
									component = new ElementNode(getOwner().getDocument(), container, currentStyle);

									ContainerNode<DocNode> parentGroup = newGroup(component, currentStyle, true);

									ColumnFormat argument = new ColumnFormat();

									for (String command : commands)
									{
										switch (commandNames.indexOf(command))
										{
											case 10:
												argument.setAlignment(1);
												break;
											case 11:
												argument.setAlignment(2);
												break;
											case 12:
												argument.setAlignment(3);
												break;
										}
									}

									for (StyledString data : argumentBuffer)
									{
										ElementNode upperCellBracket = new ElementNode(getOwner().getDocument(), new BreakKind(8), currentStyle);
										parentGroup.appendChild(upperCellBracket);
										container.columns.add(argument.build(), 1);
										appendChildren(upperCellBracket, parseList(data));
									}

									break;
								}
								case 7:
								{
									// With two arguments, the first fills the kind-7 part and the
									// second the kind-8 part. With one, the kind-7 part stays
									// empty and the degree is hidden.
									RadicalProperties fractionElement = new RadicalProperties();

									component = new ElementNode(getOwner().getDocument(), fractionElement, currentStyle);

									if (argumentBuffer.size() == 1)
									{
										component.appendChild(new ElementNode(getOwner().getDocument(), new BreakKind(7), currentStyle));

										ElementNode upperCellBracket = new ElementNode(getOwner().getDocument(), new BreakKind(8), currentStyle);
										appendChildren(upperCellBracket, parseList(argumentBuffer.get(0)));
										component.appendChild(upperCellBracket);

										fractionElement.setHideDegree(true);
									}
									else
									{
										ElementNode assistant = new ElementNode(getOwner().getDocument(), new BreakKind(7), currentStyle);
										appendChildren(assistant, parseList(argumentBuffer.get(0)));
										component.appendChild(assistant);

										ElementNode lowerCellBracket = new ElementNode(getOwner().getDocument(), new BreakKind(8), currentStyle);
										appendChildren(lowerCellBracket, parseList(argumentBuffer.get(1)));
										component.appendChild(lowerCellBracket);
									}

									break;
								}
								case 8:
								{
									MatrixProperties rangeFormatting = new MatrixProperties();
									rangeFormatting.setRowSpacingRule(3);
									rangeFormatting.columns.add(new ColumnFormat(), 1);
									component = new ElementNode(getOwner().getDocument(), rangeFormatting, currentStyle);

									ContainerNode<DocNode> parentGroup = newGroup(component, currentStyle, false);
									ElementNode alignGroup = new ElementNode(getOwner().getDocument(), new BreakKind(8), currentStyle);
									parentGroup.appendChild(alignGroup);

									ContainerNode<DocNode> secondColumnGroup = newGroup(component, currentStyle, false);
									ElementNode column2Group = new ElementNode(getOwner().getDocument(), new BreakKind(8), currentStyle);
									secondColumnGroup.appendChild(column2Group);

									for (String command : commands)
									{
										RegexMatch m = commandPattern.match(command);

										String currentProperty = StringUtils.normalize(m.getGroups().getGroup(1).text);

										int count = PatternUtils.isNotEmpty(m.getGroups().getGroup(2).text) ? DateFormatter.parseInt(m.getGroups().getGroup(2).text) : 0;

										switch (commandNames.indexOf(currentProperty))
										{
											case 24:
												appendChildren(alignGroup, parseList(argumentBuffer.get(0)));
												// The argument is appended before styleOf runs, so
												// the filler space takes the style of the text just
												// placed in the other cell.
												appendChildren(column2Group, parseList(StyledString.of(" ", styleOf(alignGroup))));
												break;
											case 25:
												appendChildren(column2Group, parseList(argumentBuffer.get(0)));
												appendChildren(alignGroup, parseList(StyledString.of(" ", styleOf(column2Group))));
												break;
											default:
												continue;
										}

										rangeFormatting.setRowSpacing(Units.toTwips(count));
									}

									break;
								}
								case 9:
								{
									// All four borders start shown. \to, \bo, \le and \ri hide the
									// top, bottom, left and right border respectively. Only the
									// first argument is used.
									BorderBoxProperties argument = new BorderBoxProperties();
									argument.setShowBottom(true);
									argument.setShowLeft(true);
									argument.setShowRight(true);
									argument.setShowTop(true);

									for (String command : commands)
									{
										switch (commandNames.indexOf(command))
										{
											case 28:
												argument.setShowTop(false);
												break;
											case 29:
												argument.setShowBottom(false);
												break;
											case 30:
												argument.setShowLeft(false);
												break;
											case 31:
												argument.setShowRight(false);
												break;
										}
									}

									component = new ElementNode(getOwner().getDocument(), argument, currentStyle);
									ElementNode commandAlign = new ElementNode(getOwner().getDocument(), new BreakKind(8), currentStyle);

									appendChildren(commandAlign, parseList(argumentBuffer.get(0)));

									component.appendChild(commandAlign);

									break;
								}
								// An unknown first switch aborts the whole parse, and getResult
								// turns this into the error run.
								default:
									throw new IllegalArgumentException("Unexpected token.");
							}

							output.add(component);
						}
						else
						{
							// Parentheses without a switch are kept as plain text
							StyledChar openingParen = commandArguments.get(0);
							// Separators split arguments only when a switch is present, so the
							// whole inner text is the single argument here. It is re-emitted
							// character by character without parsing any switches inside it.
							StyledString argument = argumentBuffer.get(0);
							addCharNode(openingParen, output);

							for (int i = 0; i < argument.chars.length; ++i)
							{
								addCharNode(argument.charAt(i), output);
							}

							addCharNode(currentValue, output);
						}

						// Resets so the next top-level construct starts with no switches or
						// arguments.
						commands.clear();
						argumentBuffer.clear();
					}

					// Pops one level; a nested closing is kept in the argument text. An unmatched
					// ')' makes this remove index -1, which throws and yields the error run.
					commandArguments.remove(commandArguments.size() - 1);

					if (commandArguments.size() > 0)
					{
						ListUtils.add(argumentBuilder.chars, currentValue);
					}
				}
			}
			else
			{
				// Arguments are separated by ';' when the list separator is ',' and by ',' otherwise
				char separator = DateFormatter.listSeparator() == ',' ? ';' : ',';

				if (currentValue.value == separator)
				{
					// Only a separator at depth one of a switch's parentheses starts a new argument;
					// in plain parentheses or deeper it stays in the text.
					if (commandArguments.size() == 1 && commands.size() != 0)
					{
						argumentBuffer.add(argumentBuilder.build().copy());
						argumentBuilder.clear();
					}
					else
					{
						ListUtils.add(argumentBuilder.chars, currentValue);
					}
				}
				else if (commandArguments.size() > 0)
				{
					ListUtils.add(argumentBuilder.chars, currentValue);
				}
				else if (currentToken.length() != 0)
				{
					currentToken.append(currentValue.value);
				}
				else
				{
					addCharNode(currentValue, output);
				}
			}
		}

		return output;
	}

	public final void addCharNode(StyledChar value, Collection<DocNode> target)
	{
		// One run per character, carrying that character's own style.
		TextRun textNode = new TextRun(getOwner().getDocument(), Character.toString(value.value));
		textNode.runFormat = value.style;
		target.add(textNode);
	}

	@Override
	public final RangeSpec getResult()
	{
		// An empty argument gives an empty text run. Otherwise the parsed list goes under an
		// argument node inside a top-level equation node.
		StyledString topNodes = TokenReader.parseArgument(this);

		DocNode node;

		try
		{
			StyledString nodes = topNodes.copy();
			if (nodes.chars.length <= 0)
			{
				node = new TextRun(getOwner().getDocument(), "");
			}
			else
			{
				currentStyle = (ConfigValues)getOwner().defaultStyle.deepCopy();

				ElementNode bracketNode = new ElementNode(getOwner().getDocument(), new EquationProperties(), currentStyle);
				ElementNode bracketGroup = new ElementNode(getOwner().getDocument(), new ArgumentProperties(2), currentStyle);
				bracketNode.appendChild(bracketGroup);

				appendChildren(bracketGroup, parseList(nodes));

				bracketNode.topLevel = true;
				node = bracketNode;
			}
		}
		catch (Exception ex)
		{
			// Any parsing failure, such as a missing argument or an unknown switch, shows as an
			// "Error!" run with run flag 60 set.
			TextRun text = new TextRun(getOwner().getDocument(), "Error!");
			node = text;
			text.runFormat = (ConfigValues)getOwner().defaultStyle.deepCopy();
			text.getRunProperties().setFlag(60, true);
		}

		// Parents the result under a new sibling node holding a deep copy of the paragraph's style
		// sheet. The returned range starts and ends at that single node.
		new SiblingNode(getOwner().getDocument(), (StyleAttributes)getOwner().getParagraph().styleSheet.deepCopy(), new ConfigValues()).appendChild(node);

		return new RangeSpec(node, true, node, true);
	}

	public static void appendChildren(ContainerNode<DocNode> parent, ArrayList<DocNode> children)
	{
		for (DocNode child : children)
		{
			parent.appendChild(child);
		}
	}

	/**
	 * Flattens a field's first instruction argument into one styled string.
	 */
	public static final class TokenReader implements Disposable
	{
		public FieldStack stack;
		public RangeIterator iterator;

		/**
		 * A missing argument gives the empty string; otherwise the argument's primary range is
		 * read.
		 */
		public static StyledString parseArgument(BaseField ref)
		{
			LazyText field = ref.getInstruction().getArgument(0);
			if (null == field)
			{
				return StyledString.EMPTY;
			}

			TokenReader argumentReader = new TokenReader(field.primary);
			return argumentReader.readTokens();
		}

		/**
		 * The field stack sees every node so it can track nesting. A text node adds the character
		 * under the cursor unless the stack hides it or the cursor is at the end. Field characters
		 * count only at depth one: type 49 splices in a recursive read of that field's argument,
		 * while types 50 to 54 and 57 splice in the text runs of the field's result.
		 */
		public final StyledString readTokens()
		{
			StyledStringBuilder list = new StyledStringBuilder(6, null);

			while (iterator.moveNext(true, false))
			{
				stack.visit(iterator.current());

				switch (iterator.current().getNodeType())
				{
					case 21:
					{
						if (stack.isHidden() || iterator.cursor.isAtEnd())
						{
							break;
						}

						TextRun text = (TextRun)iterator.current();
						list.appendChar(text.text.charAt(iterator.cursor.offset), text.runFormat);
						break;
					}
					case 22:
					{
						FieldCharNode field = (FieldCharNode)iterator.current();
						if (stack.depth != 1)
						{
							break;
						}

						switch (field.type)
						{
							case 49:
							{
								list.appendAll(parseArgument(field.getField()));
								break;
							}
							case 50:
							case 51:
							case 52:
							case 53:
							case 54:
							case 57:
							{
								// A field with no result adds nothing.
								RangeSpec ref = field.getField().getResult();
								if (null == ref)
								{
									break;
								}

								for (RangeIterator enumerator = new RangeIterator(ref); enumerator.hasNext();)
								{
									DocNode current = enumerator.current();
									TextRun prependValue = current instanceof TextRun ? (TextRun)(current) : null;
									if (null == prependValue)
									{
										continue;
									}

									list.appendString(prependValue.text, prependValue.runFormat);
								}

								break;
							}
						}

						break;
					}
				}
			}

			return list.build();
		}

		public TokenReader(RangeSpec ref)
		{
			iterator = new RangeIterator(ref);
			stack = new FieldStack(0x10, null);
		}

		@Override
		public final void dispose()
		{

		}
	}
}
